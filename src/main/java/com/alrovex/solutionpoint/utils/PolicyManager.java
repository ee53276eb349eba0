package com.alrovex.solutionpoint.utils;

/**
 * DashboardActivity declares a field of this type and calls nothing on it.
 */
public class PolicyManager {
}
