// Stand-in for media3's MediaCodecAudioRenderer: its event dispatcher and sink listener, as DispatchRunnable's case 4 reaches them.
package audio;

public final class CodecAudioRenderer {

    public final AudioListener.EventDispatcher eventDispatcher;

    public CodecAudioRenderer(AudioListener.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** AudioSinkListener. */
    public static final class OutputListener implements AudioOutput.Listener {
        public final CodecAudioRenderer this$0;

        public OutputListener(CodecAudioRenderer renderer) {
            this$0 = renderer;
        }
    }
}
