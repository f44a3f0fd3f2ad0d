/*
 * A product predicate spec with no criteria; its only field is an int.
 */
package com.vs.ezlicdb;

class ProductNullPredicateSpec {
	int dumdum = 0;

	public ProductNullPredicateSpec() {
	}

}
