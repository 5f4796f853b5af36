package vrts.sig.l10n;

/**
 * Stand-in for the help viewer's localization type; the help viewer stand-in is one, and the
 * program only casts to it.
 */
public interface JLocalization {
}
