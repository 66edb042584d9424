// Part of the backend stand-in (LocalApiServer): reads the multipart/form-data bodies the app posts.
package localapi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A small multipart/form-data parser: enough for the parts okhttp/Retrofit send. */
final class Multipart {

  static final class Part {
    String name;
    String filename;
    byte[] data;

    String text() {
      return new String(data, StandardCharsets.UTF_8);
    }
  }

  private Multipart() {
  }

  static List<Part> parse(byte[] body, String contentType) {
    List<Part> parts = new ArrayList<>();
    String boundary = param(contentType, "boundary");
    if (boundary == null) {
      throw new IllegalArgumentException("multipart boundary missing");
    }
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
        break; // closing delimiter
      }
      int next = indexOf(body, delim, start);
      if (next < 0) {
        break;
      }
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      // A part whose headers have no blank line before the next delimiter is skipped, not
      // rejected, and parsing goes on from that delimiter.
      if (headEnd < 0 || headEnd > next) {
        pos = next;
        continue;
      }
      Part part = new Part();
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      for (String line : head.split("\r\n")) {
        int colon = line.indexOf(':');
        if (colon < 0) {
          continue;
        }
        String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        String value = line.substring(colon + 1).trim();
        // Only Content-Disposition is read here: a part's Content-Type and any other headers are
        // dropped, so each Part keeps just its name, its filename and its raw bytes.
        if (key.equals("content-disposition")) {
          part.name = param(value, "name");
          part.filename = param(value, "filename");
        }
      }
      int dataStart = headEnd + 4;
      int dataEnd = next - 2; // the CRLF before the delimiter belongs to the delimiter
      if (dataEnd < dataStart) {
        dataEnd = dataStart;
      }
      part.data = new byte[dataEnd - dataStart];
      System.arraycopy(body, dataStart, part.data, 0, part.data.length);
      parts.add(part);
      pos = next;
    }
    return parts;
  }

  /** Reads a parameter such as boundary=xyz or name="asunto" from a header value. */
  static String param(String header, String name) {
    if (header == null) {
      return null;
    }
    for (String piece : header.split(";")) {
      String p = piece.trim();
      int eq = p.indexOf('=');
      if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
        String v = p.substring(eq + 1).trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
          v = v.substring(1, v.length() - 1);
        }
        return v;
      }
    }
    return null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
