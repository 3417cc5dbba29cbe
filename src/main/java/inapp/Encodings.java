package inapp;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class Encodings {
    static final Charset UTF8 = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
