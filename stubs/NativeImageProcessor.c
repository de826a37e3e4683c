/* Stand-in for the photo filter library's native part: it only lets System.loadLibrary succeed. */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x10006; /* JNI_VERSION_1_6 */
}
