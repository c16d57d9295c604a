/*
 * Exception for JSON parse failures that forwards a message, a cause, or both to the matching d0_2
 * superclass constructor.
 */
package json;

import androidx.fragment.app.d0_2;

public final class JsonParseException extends d0_2 {
   public JsonParseException(String message) {
      super(message);
   }

   public JsonParseException(String message, Throwable cause) {
      super(message, cause);
   }

   public JsonParseException(Throwable cause) {
      super(cause);
   }
}
