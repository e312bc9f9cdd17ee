package unnamed;

// The app's services container; the app and the ServiceLocator default each hand out one instance.
public class AppServices {
}
