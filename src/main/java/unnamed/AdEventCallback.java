package unnamed;

public interface AdEventCallback {

    public void onLoaded(String source);

    public void onFailed(String error);

    public void onClicked(String source);

    public void onPriceObtained(String source, double price);

}
