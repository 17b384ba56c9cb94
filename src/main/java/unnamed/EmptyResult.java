/*
 * Adds no fields to BaseResponse, so it carries only what BaseResponse holds.
 */
package unnamed;

public final class EmptyResult extends BaseResponse {
}
