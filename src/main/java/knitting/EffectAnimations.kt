package knitting

/** Animations of an effect drawn over a cell; SELECT marks a cell that was just filled. */
enum class EffectAnimations { SELECT }
