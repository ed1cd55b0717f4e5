// Working replacement for the dropped-event reasons.
package errors

enum class ErrorCode { INVALID_PAYLOD }
