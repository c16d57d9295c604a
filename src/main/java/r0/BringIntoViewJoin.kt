@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package r0

/** compose-foundation's BringIntoViewRequester under the name the compiled-form input fields use. */
typealias c_2 = androidx.compose.foundation.relocation.BringIntoViewRequester
