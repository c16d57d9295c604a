package rows

/** The views of the coins tab's content, bound when its stub inflates. */
typealias AnchorBinding = app.databinding.ActivityPointsBinding
