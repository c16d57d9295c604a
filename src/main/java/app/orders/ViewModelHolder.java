/*
 * A view model holding one observable Compose state slot, which starts out null.
 */
package app.orders;

import app.list.BaseViewModel;
import app.runtime.changes.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class ViewModelHolder extends BaseViewModel {

    public final MutableState state = ComposerKt.mutableStateOf(null);
}
