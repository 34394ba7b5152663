package unnamed;

public final class ValueConsumerTask implements Runnable {

    public final PermissionCallback consumer;


    @Override
    public final void run() {
        boolean obtainedValue = HandlerWrapper.getValue();
        this.consumer.accept(obtainedValue);
    }


    public ValueConsumerTask(PermissionCallback consumer) {
        this.consumer = consumer;
    }
}
