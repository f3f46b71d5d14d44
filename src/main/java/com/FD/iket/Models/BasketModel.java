package com.FD.iket.Models;

import java.util.List;

/**
 * Server reply whose Data holds the list of Basket history entries.
 */
public class BasketModel extends ApiResponse<List<Basket>> {
}
