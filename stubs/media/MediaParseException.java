// Stand-in for media3's ParserException (checked, as there): only the factory DispatchRunnable's case 8 calls.
package media;

import java.io.IOException;

public class MediaParseException extends IOException {

    public MediaParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MediaParseException forMalformedData(String message, Throwable cause) {
        return new MediaParseException(message, cause);
    }
}
