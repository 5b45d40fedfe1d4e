// Stand-in for media3's audio event lambdas: DispatchRunnable's case 4 posts kind 1 (track released), which tells no listener here.
package audio;

public final class AudioEventRunnable implements Runnable {

    public final AudioListener.EventDispatcher dispatcher;
    public final Object payload;
    public final int kind;

    public AudioEventRunnable(AudioListener.EventDispatcher dispatcher, Object payload, int kind) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
