// Stand-in for media3's MediaCodecAudioRenderer: its event dispatcher and sink listener, as DispatchRunnable's case 4 reaches them.
package audio;

public final class CodecAudioRenderer {

    public final AudioListener.EventDispatcher eventDispatcher;

    public CodecAudioRenderer(AudioListener.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** AudioSinkListener. */
    public static final class OutputListener implements AudioOutput.Listener {
        public final CodecAudioRenderer renderer;

        public OutputListener(CodecAudioRenderer renderer) {
            this.renderer = renderer;
        }
    }
}
