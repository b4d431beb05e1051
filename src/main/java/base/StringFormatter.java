/*
 * Formats a message by replacing each %s in the template, left to right, with the next argument's
 * String.valueOf form, without throwing when an argument's toString fails.
 */
package base;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StringFormatter {
    public static String lenientFormat(
            @NullableDecl String template, @NullableDecl Object... args) {
        // A null template is formatted as the text "null".
        template = String.valueOf(template);
        int i;
        for(i = 0; i < args.length; ++i) {
            Object arg = args[i];
            try {
                // Conversion writes back into args, so the caller's array ends up holding strings;
                // a throwing toString is logged as a warning and replaced by a marker naming the
                // class, identity hash and exception.
                arg = String.valueOf(arg);
            } catch (Exception e) {
                String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            args[i] = arg;
        }
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        i = 0;
        int placeholderStart;
        int templateStart;
        // Trace "%s=%s" with args ["k"]: the first %s takes "k", the loop stops once the arguments
        // run out, and the rest "=%s" is copied as is, giving "k=%s".
        for(templateStart = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while(i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
