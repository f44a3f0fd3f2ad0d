/*
 * A predicate spec that carries no criteria; its only field is an int.
 */
package com.vs.ezlicdb;

class NullPredicateSpec {
	int dumdum = 0;

	public NullPredicateSpec() {
	}

}
