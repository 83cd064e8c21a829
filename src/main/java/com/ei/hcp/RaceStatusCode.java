/*
 * Race status stages declared in order, from fields entered through prediction to results entered,
 * reviewed and rated.
 */
package com.ei.hcp;

public enum RaceStatusCode {
	FIELDS_ENTERED, AUTO_PREDICTED, ANALYST_PREDICTED, RESULTS_ENTERED, RESULTS_REVIEWED, RESULTS_RATED
}
