/*
 * Carries one chat message made of its text, a list of image strings and a URL, and every field is
 * nullable and can be replaced by a setter.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatMessage implements Serializable {
    private ArrayList<String> images;
    private String content;
    private String urlChat;

    public final String getContent() {
        return this.content;
    }

    public final ArrayList<String> getImages() {
        return this.images;
    }

    public final String getUrlChat() {
        return this.urlChat;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public final void setUrlChat(String urlChat) {
        this.urlChat = urlChat;
    }

    public ChatMessage(ArrayList<String> images, String content, String urlChat) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through getImages.
        this.images = images;
        this.content = content;
        this.urlChat = urlChat;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public ChatMessage(ArrayList images, String content, String urlChat, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (ArrayList) null : images, (mask & 2) != 0 ? (String) null : content,
                (mask & 4) != 0 ? (String) null : urlChat);
    }

    public ChatMessage() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start null.
        this((ArrayList) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }
}
