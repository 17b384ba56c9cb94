/*
 * Response type that declares no fields beyond BaseResponse.
 */
package unnamed;

public final class ResetPasswordResponse extends BaseResponse {
}
