package y6

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/*
 * androidx.sqlite's connection and statement under the names the Room code of the pull and push
 * databases gives them, with their members under those names.
 */

typealias a_2 = SQLiteConnection

typealias c_2 = SQLiteStatement

/** SQLiteConnection.prepare. */
fun SQLiteConnection.k0(sql: String): SQLiteStatement = prepare(sql)

/** SQLiteStatement.step. */
fun SQLiteStatement.f0(): Boolean = step()

/** SQLiteStatement.getText. */
fun SQLiteStatement.R(index: Int): String = getText(index)

/** SQLiteStatement.bindLong. */
fun SQLiteStatement.c(index: Int, value: Long) = bindLong(index, value)

/** SQLiteStatement.bindLong of an int. */
fun SQLiteStatement.c(index: Int, value: Int) = bindLong(index, value.toLong())

/** SQLiteStatement.bindText. */
fun SQLiteStatement.B(index: Int, value: String) = bindText(index, value)

/** SQLiteStatement.bindNull. */
fun SQLiteStatement.f(index: Int) = bindNull(index)
