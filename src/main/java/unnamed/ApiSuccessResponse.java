/*
 * Holds a successful API result: the body plus a map from rel names to URLs built from a Link
 * header. The String constructor parses the header through the companion's parseLinks, or uses an
 * empty map when the header is null, then delegates to the Map constructor, which stores both
 * fields. equals and hashCode cover both the body and the links.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSuccessResponse<T> extends ApiResponse<T> {

    public static final Companion Companion = new Companion(null);

    private final T body;
    private final Map<String, String> links;

    /**
     * Rejects a null links map; body may be null.
     */
    public ApiSuccessResponse(T body, Map<String, String> links) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkParameterIsNotNull(links, "links");
        this.links = links;
        this.body = body;
    }

    public ApiSuccessResponse(T body, String linkHeader) {
        this(body, linkHeader != null ? Companion.parseLinks(linkHeader) : MapsKt.emptyMap());
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiSuccessResponse) {
                ApiSuccessResponse that = (ApiSuccessResponse)other;
                if (Intrinsics.areEqual(this.body, that.body) && Intrinsics.areEqual(this.links, that.links)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Object body = this.body;
        // Example: a body hash of 7 and a links hash of 3 give 7 * 31 + 3 = 220; a null body
        // counts as 0.
        int result = ((body != null ? body.hashCode() : 0) * 31);
        Map links = this.links;
        result += (links != null ? links.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ApiSuccessResponse(body=" + this.body + ", links=" + this.links + ")";
    }

    // Matches entries of a Link header such as <url>; rel="next"
    private static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Maps each rel value to its URL.
        private final Map<String, String> parseLinks(String s) {
            // LinkedHashMap keeps the header's order; if a rel appears twice, the later URL
            // overwrites the earlier one but the key keeps its first position.
            Map<String, String> links = new LinkedHashMap<>();

            Matcher matcher = LINK_PATTERN.matcher(s);

            // Each find continues after the previous match, so <p2>; rel="next", <p5>; rel="last"
            // yields {next=p2, last=p5}; a rel with characters other than letters and digits, such
            // as rel="prev next", does not match and is skipped.
            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    String rel = matcher.group(2);
                    Intrinsics.checkExpressionValueIsNotNull((Object) rel, "matcher.group(2)");
                    String url = matcher.group(1);
                    Intrinsics.checkExpressionValueIsNotNull((Object) url, "matcher.group(1)");
                    links.put(rel, url);
                }
            }

            return links;
        }
    }
}
