/*
 * Wraps an error message as a pay continuation result and prints it as Error(errorMsg=...).
 */
package app.pay

data class PayError(val errorMsg: String) : LoadMallPopContinuation() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}
