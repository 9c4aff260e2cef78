// Gson's JsonIOException under its renamed name zb.o_2.
package zb

typealias o_2 = com.google.gson.JsonIOException
