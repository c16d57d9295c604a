/*
 * Ends composition by setting both composition bounds to -1 on the buffer; every instance is equal
 * to every other and shares one class-based hash.
 */
package editor.ime

class FinishComposingCommand : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        buffer.compositionStart = -1
        buffer.compositionEnd = -1
    }

    override fun equals(other: Any?): Boolean {
        return other is FinishComposingCommand
    }

    override fun hashCode(): Int {
        return FinishComposingCommand::class.hashCode()
    }

    override fun toString(): String {
        return "FinishComposingTextCommand()"
    }
}
