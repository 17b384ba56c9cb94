/*
 * Response whose info payload is a BookInfo holding a book id.
 */
package unnamed;

import java.io.Serializable;

public final class BookInfoResponse extends BaseResponse {
    private BookInfo info;

    public final BookInfo getInfo() {
        return this.info;
    }

    public final void setInfo(BookInfo bookInfo) {
        this.info = bookInfo;
    }

    public final class BookInfo implements Serializable {
        /**
         * Separate from the bookId that the outer response inherits from BaseResponse, so setting
         * one leaves the other unchanged.
         */
        private String bookId = "";

        public final String getBookId() {
            return this.bookId;
        }

        public final void setBookId(String bookId) {
            this.bookId = bookId;
        }
    }
}
