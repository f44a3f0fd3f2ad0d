package com.vs.ezlicdb;

/**
 * This class is a phony placeholder class for the null value of
 * the predicate value.
 *
 */
class CustomerNullPredicateSpec
{
    /**
     * Never read; the class exists only as a distinct marker type.
     */
    int dumdum = 0;

    public CustomerNullPredicateSpec()
    {
    }
}
