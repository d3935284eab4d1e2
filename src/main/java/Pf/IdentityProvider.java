package Pf;

/** The identity an app component hands out (AppComponent.getIdentityProvider). */
public interface IdentityProvider {
}
