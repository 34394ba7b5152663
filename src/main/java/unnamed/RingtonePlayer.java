package unnamed;

/**
 * 铃声试听的播放器入口：设置结果出来时暂停试听
 */
public final class RingtonePlayer {

    private static final RingtonePlayer INSTANCE = new RingtonePlayer();

    private Player player;

    private RingtonePlayer() {
    }

    public static RingtonePlayer getInstance() {
        return INSTANCE;
    }

    public Player getPlayer() {
        return player;
    }

    public interface Player {
        void setPaused(boolean paused);
    }
}
