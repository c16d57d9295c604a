/*
 * Draws the element at index from model's paged items, read from items.c's value and cast to
 * Record, through RecordComposables.ShowRecordCard with showDetails and onClick; p1 is never read.
 */
package app.velmevia.ui

import com.welnorix.geniex.core.api.response.Record

/**
 * Compose lambda that renders one record item.
 */
class RecordItemLambda(
    private val model: m6.a_2<*>,
    private val showDetails: Boolean,
    private val onClick: Function1<*, *>,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = p2 as Int
        val composer = p3 as m1.q
        var mask = p4 as Int
        // With bits 0x30 clear, adds 32 or 16 from d(index), so the 0x91 test sees one of them.
        if ((mask and 0x30) == 0) {
            mask = mask or if (composer.d(index)) 32 else 16
        }
        if (composer.O(mask and 1, (mask and 0x91) != 144)) {
            val items = model
            items.b.b(index)
            val record = (items.c.value as l6.w_2<*>)[index] as Record
            RecordComposables.ShowRecordCard(record, showDetails, onClick, composer, Record.`$stable`)
        } else {
            composer.R()
        }
        return Unit
    }
}
