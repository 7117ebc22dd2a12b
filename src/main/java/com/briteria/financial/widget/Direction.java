/*
 * Names the two vertical directions, up and down.
 */
package com.briteria.financial.widget;

enum Direction {
	UP, DOWN;
}
