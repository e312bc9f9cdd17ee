package unnamed;

// The scope a size is chosen in; selectBySize reads nothing from it.
public final class SizeScope {
}
