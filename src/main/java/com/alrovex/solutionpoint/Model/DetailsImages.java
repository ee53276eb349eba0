/*
 * Declares a serializable model type that holds no fields or methods.
 */
package com.alrovex.solutionpoint.Model;

import java.io.Serializable;

public class DetailsImages implements Serializable {
}
