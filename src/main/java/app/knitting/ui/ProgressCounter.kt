package app.knitting.ui

/**
 * The bean count-up on the canvas: its "+N" label and what runs once the label is taken down.
 */
internal class ProgressCounter(@JvmField val label: BeanLabelDrawable, @JvmField val done: (() -> Unit)?)
