/*
 * Declares an empty public class whose members all come from Jga, built through Jga's no-argument
 * constructor.
 */
package kotlin.time

import unnamed.Jga

public class DurationUnitKt : Jga()
