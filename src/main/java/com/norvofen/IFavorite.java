/*
 * Single-method contract for items that report whether they are marked favorite.
 */
package com.norvofen;

public interface IFavorite
{
	boolean isFavorite();
}
