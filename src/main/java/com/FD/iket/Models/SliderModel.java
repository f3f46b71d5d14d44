/*
 * Server reply whose Data holds the list of Slider entries returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class SliderModel extends ApiResponse<List<Slider>> {
}
