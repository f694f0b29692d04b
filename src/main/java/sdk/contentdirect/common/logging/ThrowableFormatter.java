/*
 * Log formatter shared as a single instance. It outputs a record's message and, when the record
 * carries a throwable, appends a newline and the full stack trace.
 */
package sdk.contentdirect.common.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class ThrowableFormatter extends Formatter {
        private static final Formatter instance = new ThrowableFormatter();
        public static Formatter getInstance() {
            return instance;
        }
        @Override
        public String format(LogRecord r) {
            Throwable thrown = r.getThrown();
            if (thrown != null) {
                StringWriter writer = new StringWriter();
                PrintWriter pWriter = new PrintWriter(writer);
                writer.write(r.getMessage());
                writer.write("\n");
                // The stack trace is written through the PrintWriter wrapping the same
                // StringWriter, so it must be flushed before the text is read back.
                thrown.printStackTrace(pWriter);
                pWriter.flush();
                return writer.toString();
            }
            return r.getMessage();
        }
}
