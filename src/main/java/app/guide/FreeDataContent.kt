package app.guide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The free-data sheet's body (bottom sheet 12): one line for each entry the sheet was given. */
@Composable
fun FreeDataContent(items: List<*>) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
        items.forEach { item ->
            if (item != null) {
                Text(text = item.toString(), fontSize = 14.sp, modifier = Modifier.padding(vertical = 6.dp))
            }
        }
    }
}
