package app.scaleeffect;

// Common type returned by the scale effect builders.
public interface TouchEffect {
}
