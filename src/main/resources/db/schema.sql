CREATE TABLE IF NOT EXISTS patient (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    birthday DATE,
    city VARCHAR(64),
    county VARCHAR(64),
    source VARCHAR(8),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS out_admission (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    outpatient_no VARCHAR(64),
    patient_id BIGINT,
    patient_name VARCHAR(64),
    phone VARCHAR(32),
    source VARCHAR(8),
    visit_type VARCHAR(8),
    diagnosis VARCHAR(128),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS out_settlement (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    outpatient_no VARCHAR(64),
    fund_pay_type VARCHAR(32),
    amount DECIMAL(12, 2),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS out_prescription (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    prescription_no VARCHAR(64),
    outpatient_no VARCHAR(64),
    patient_name VARCHAR(64),
    sex VARCHAR(8),
    age INT,
    patient_source VARCHAR(32),
    outbound_warehouse VARCHAR(64),
    print_count INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS out_prescription_drug (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    prescription_no VARCHAR(64),
    drug_name VARCHAR(128),
    manufacturer VARCHAR(128),
    frequency VARCHAR(32),
    single_dose VARCHAR(32),
    dose_unit VARCHAR(16),
    drug_usage VARCHAR(32),
    specification VARCHAR(64),
    quantity INT,
    quantity_unit VARCHAR(16),
    drug_price_amount DECIMAL(12, 4),
    total_drug_amount DECIMAL(12, 2)
);

CREATE TABLE IF NOT EXISTS sys_drug (
    id VARCHAR(64) PRIMARY KEY,
    drug_name VARCHAR(128),
    third_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sys_drug_direction (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    drugs_id VARCHAR(64),
    third_code VARCHAR(64),
    pharmacy_name VARCHAR(128),
    quantity DECIMAL(12, 2),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS sys_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(64),
    avatar VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS hlyy (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    prescription_no VARCHAR(64),
    drug_name VARCHAR(128),
    warning_info VARCHAR(255)
);
