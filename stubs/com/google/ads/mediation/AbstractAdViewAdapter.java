// Stand-in for Google Mobile Ads mediation (not rebuilt here): only the type, no adapter behaviour.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
