/*
 * A NoSuchElementException subtype with no members of its own, so callers can catch it apart from
 * its parent.
 */
package com.evbevan.android.apps.szosa.caregivers.network.exceptions;

import java.util.NoSuchElementException;

public class NoResultsException extends NoSuchElementException {


}
