/*
 * Empty base type that lets detail records such as ExpenseDetailData be handled as one type.
 */
package com.welnorix.geniex.core.api.response;

public class DetailData {
}
