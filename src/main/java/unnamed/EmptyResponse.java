/*
 * Response with no payload of its own, only BaseResponse's return code and ids.
 */
package unnamed;

public final class EmptyResponse extends BaseResponse {
}
