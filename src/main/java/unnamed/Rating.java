/*
 * Holds a like flag and a star count as wrappers with no defaults, so both read null until set,
 * and no star range is checked.
 */
package unnamed;

public final class Rating extends BaseResponse {
    private Boolean like;
    private Integer stars;

    public final Boolean getLike() {
        return this.like;
    }

    public final void setLike(Boolean like) {
        this.like = like;
    }

    public final Integer getStars() {
        return this.stars;
    }

    public final void setStars(Integer stars) {
        this.stars = stars;
    }
}
