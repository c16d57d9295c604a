/*
 * Holds camera capability values as public fields, plus the userId that ConfigCenter holds when
 * the bean is constructed. Java runs field initialisers in declaration order. As a result,
 * info_supported_hardware_level, request_available_capabilities_logical_multi_camera,
 * sensor_info_physical_size, sensor_info_pixel_array_size and statistics_info_max_face_count each
 * take the current value of an earlier field during construction, when that field still holds null
 * or 0. They keep that value unless assigned directly.
 */
package com.galviza.gcd.sdk.http.req;

import java.util.List;

import com.galviza.gcd.sdk.config.ConfigCenter;

public class OcCameraInfoBean {
    public int camera_count;
    public String camera_focal_Lengths = null;
    public String camera_hardware_level;
    public int camera_max_face_count;
    public String camera_pixel_array_size;
    public String camera_sensor_physical_size;
    public List<String> control_af_available_modes;
    public List<String> control_available_video_stabilization_modes;
    public String flash_info_available;
    /**
     * Copied once during construction, so a later write to camera_hardware_level does not change
     * this field.
     */
    public String info_supported_hardware_level = this.camera_hardware_level;
    public float[] lens_info_available_apertures;
    public float[] lens_info_available_focal_lengths;
    public List<String> lens_info_available_optical_stabilization;
    public float lens_info_minimum_focus_distance;
    public int request_available_capabilities_logical_multi_camera = this.camera_count;
    public String scaler_available_jpeg_sizes;
    public float scaler_available_max_digital_zoom;
    public String sensor_info_color_filter_arrangement;
    public List<Long> sensor_info_exposure_time_range;
    public String sensor_info_physical_size = this.camera_sensor_physical_size;
    public String sensor_info_pixel_array_size = this.camera_pixel_array_size;
    public int statistics_info_max_face_count = this.camera_max_face_count;
    /**
     * userId is read from ConfigCenter once, when the bean is created.
     */
    public String userId = ConfigCenter.get().userId;

    /**
     * Writes camera_pixel_array_size only; sensor_info_pixel_array_size keeps whatever value it
     * already had.
     */
    public void setInfo_pixel_array_size(String cameraPixelArraySize) {
        this.camera_pixel_array_size = cameraPixelArraySize;
    }

    /**
     * The labels are shortened and differ from the field names, for example scale_ava_jpg_size for
     * scaler_available_jpeg_sizes. Only the camera_* size and count fields are printed; the
     * sensor_info_* and statistics_* copies are not.
     */
    public String toString() {
        return "CameraInfoBean {camera_count='" + this.camera_count + "', sensor_physical_size='" + this.camera_sensor_physical_size + "', scale_ava_jpg_size='" + this.scaler_available_jpeg_sizes + "', lens_info_ava_apertures=" + this.lens_info_available_apertures + ", scaler_ava_max_zoom='" + this.scaler_available_max_digital_zoom + "', lens_info_ava_focal_Lengths='" + this.lens_info_available_focal_lengths + "', minimum_focus_distance='" + this.lens_info_minimum_focus_distance + "', af_ava_modes=" + this.control_af_available_modes + ", sensor_color_filter_arrangement=" + this.sensor_info_color_filter_arrangement + ", sensor_exposure_time_range=" + this.sensor_info_exposure_time_range + ", ava_optical_stabilization=" + this.lens_info_available_optical_stabilization + ", video_stabilization_modes=" + this.control_available_video_stabilization_modes + ", camera_flash_info=" + this.flash_info_available + ", max_face_count=" + this.camera_max_face_count + ",camera_hardware_level=" + this.camera_hardware_level + ",info_pixel_array_size=" + this.camera_pixel_array_size + "}";
    }
}
