// Working replacement for the exception thrown when a `when` over an enum meets no branch.
package errors

class UnmatchedBranchException(val branch: Int) : RuntimeException()
