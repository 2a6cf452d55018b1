/*
 * Appends XML text for catalogue actions and their arguments to the caller's StringBuilder. The
 * start methods leave the tag open, so the caller can add more attributes or children and close
 * it.
 */
package selvevio.yamus.autoplay;

/**
 * Writes the action catalogue as XML.
 */
public class XmlWriter {
    public static void writeElementStart(StringBuilder sb, String tag, int code, String name) {
        sb.append('<').append(tag).append(" code=\"").append(code).append('"');
        if (name != null) {
            sb.append(" name=\"").append(escape(name)).append('"');
        }
    }

    public static void writeElementStart(StringBuilder sb, String tag, int code, String name, int args, String category) {
        writeElementStart(sb, tag, code, name);
        // Comes after code and name, so the attributes run code, name when given, args, category.
        sb.append(" args=\"").append(args).append("\" category=\"").append(escape(category)).append('"');
    }

    /**
     * An argument element; an option's choices as its children.
     */
    public static void writeArg(StringBuilder sb, int index, String label, String spec, String type, String[] choices,
                                boolean needsDefault, String constraint) {
        sb.append("\n  <arg index=\"").append(index).append("\" label=\"").append(escape(label))
                .append("\" spec=\"").append(spec).append("\" type=\"").append(type).append('"');
        if (needsDefault) {
            sb.append(" needsDefault=\"true\"");
        }
        if (constraint != null && !constraint.isEmpty()) {
            sb.append(" constraint=\"").append(escape(constraint)).append('"');
        }
        // Without choices the element closes itself. With choices, each one goes on its own line
        // indented four spaces: choices {Off} give >, a newline, four spaces,
        // <choice>Off</choice>, then the closing arg tag on a line of its own.
        if (choices == null) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        for (String choice : choices) {
            sb.append("\n    <choice>").append(escape(choice)).append("</choice>");
        }
        sb.append("\n  </arg>");
    }

    private static String escape(String s) {
        // Ampersands are replaced first, so the & of the entities added after them is not escaped
        // a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
